[l5_3zuo]
- bullet -
bulletType = 0
model = 49
- base -
group = 0
num = 3
speed = 800.0
degree = 87.0
degreeDelta = 8.0
groupWaitTime = 0.15
duration = 1.3
- end -
