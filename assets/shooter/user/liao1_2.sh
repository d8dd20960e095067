[l1_2]
- bullet -
bulletType = 0
model = 39
- base -
group = 0
num = 2
speed = 800.0
degree = 86.0
degreeDelta = 8.0
groupWaitTime = 0.2
duration = 1.3
- end -
