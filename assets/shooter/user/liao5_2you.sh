[l5_2you]
- bullet -
bulletType = 0
model = 48
- base -
group = 0
num = 2
speed = 800.0
degree = 81.0
degreeDelta = 8.0
groupWaitTime = 0.2
duration = 1.3
- end -
